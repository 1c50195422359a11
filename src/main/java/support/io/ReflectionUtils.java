/*
 * Calls static methods by name, taking the parameter types from the runtime arguments themselves.
 * findMethod scans the declared methods of the class and then of its superclasses, matching name
 * and types through parametersMatch, which treats a wrapper class and its primitive as
 * interchangeable. TypedArg lets a caller state a parameter type explicitly: toClasses reads that
 * type, and unwrapArgs passes only the value to Method.invoke. invokeStaticMethodByName loads the
 * class by name and swallows every exception.
 */
package support.io;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionUtils {
	/**
	 * Maps each wrapper class and each primitive class to the primitive class, so Integer and int
	 * both map to int and compare equal through their shared value.
	 */
	private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<Class<?>, Class<?>>();
	
	static {
	  primitiveTypes.put(Boolean.class, boolean.class);
	  primitiveTypes.put(Byte.class, byte.class);
	  primitiveTypes.put(Character.class, char.class);
	  primitiveTypes.put(Short.class, short.class);
	  primitiveTypes.put(Integer.class,int.class);
	  primitiveTypes.put(Float.class, float.class);
	  primitiveTypes.put(Long.class, long.class);
    primitiveTypes.put(Double.class, double.class);
    
    primitiveTypes.put(boolean.class, boolean.class);
    primitiveTypes.put(byte.class, byte.class);
    primitiveTypes.put(char.class, char.class);
    primitiveTypes.put(short.class, short.class);
    primitiveTypes.put(int.class,int.class);
    primitiveTypes.put(float.class, float.class);
    primitiveTypes.put(long.class, long.class);
    primitiveTypes.put(double.class, double.class);
	}
	
  /**
   * Searches cls first and then each superclass in turn, and throws NoSuchMethodException once
   * getSuperclass returns null. The method found is made accessible, so private methods can be
   * invoked too.
   */
  private static Method findMethod(Class<?> cls, String name, Class... parameterTypes) throws NoSuchMethodException {
    Method m = findMatchingMethod(cls.getDeclaredMethods(), name, parameterTypes);
    if (m == null) {
        // Couldn't find a direct method. Do we have a superclass?
        if (cls.getSuperclass() != null) return findMethod(cls.getSuperclass(), name, parameterTypes);
        else throw new NoSuchMethodException();
    }
    m.setAccessible(true);
    return m;
  }

	private static Method findMatchingMethod(Method[] methods, String methodName, Class<?>[] argsTypes) {
	    if (methodName == null) {
	        throw new NullPointerException("Method name must not be null.");
	    }
	    // Returns the first declared method whose name and parameters match. With overloads, which
	    // one wins depends on the order that getDeclaredMethods gives.
	    for (Method method : methods) {
	        if (!method.getName().equals(methodName)) {
	            continue;
	        }
	        if (!parametersMatch(method.getParameterTypes(), argsTypes)) {
	            continue;
	        }
	        return method;
	    }
	    return null;
	}	
  
	public static void invokeStaticMethod(Class<?> cls, String name, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Method m = findMethod(cls, name, toClasses(args));
    // Whatever the invoked method returns is discarded.
    m.invoke(null, unwrapArgs(args));
	}
	
	public static void invokeStaticMethodByName(String className, String methodName, Object... args) {
	  try {
      Class<?> cls = Class.forName(className);
      invokeStaticMethod(cls, methodName, args);
    } catch (Exception ex) {
    }
	}
	
	private static boolean parametersMatch(Class<?>[] methodParameterTypes, Class<?>[] argsTypes)
  {
      // A null array of argument types stands for no arguments, which is what toClasses returns
      // for an empty call.
      if (methodParameterTypes == null) {
          return (argsTypes == null || argsTypes.length == 0);
      }
      if (argsTypes == null) {
          return (methodParameterTypes.length == 0);
      }
      
      if (methodParameterTypes.length != argsTypes.length) {
          return false;
      }

      for (int i = 0; i < methodParameterTypes.length; ++i) {
          // Example: an Integer argument for an int parameter fails isAssignableFrom, but both map
          // to int in primitiveTypes, so the pair matches. An Integer for a long parameter maps to
          // int against long and fails, so widening is not accepted.
          if (methodParameterTypes[i].isAssignableFrom(argsTypes[i])) {
              continue;
          }
          if (!primitiveTypes.containsKey(methodParameterTypes[i])
                  || !primitiveTypes.get(methodParameterTypes[i]).equals(primitiveTypes.get(argsTypes[i])))
          {
              return false;
          }
      }

      return true;
	}
  
  @SuppressWarnings("rawtypes")
  private static Class<?>[] toClasses(Object... args) {
    if (args == null || args.length <= 0) return null;
    Class[] ret = new Class[args.length];
    for (int i = 0; i < args.length; i++) {
      Object object = args[i];
      // A TypedArg supplies its declared type, for example String for a null value; a plain
      // argument gives its runtime class.
      if (object != null && object instanceof TypedArg) {
        ret[i] = ((TypedArg) object).type;
      } else {
        ret[i] = object == null ? null : object.getClass();
      }
    }

    return ret;
  }

  private static Object[] unwrapArgs(Object... args) {
    Object[] ret;
    // Passes null rather than an empty array to invoke, which Method.invoke accepts for a method
    // with no parameters.
    if (args == null || args.length <= 0) {
      ret = null;
    } else {
      ret = new Object[args.length];
      for (int i = 0; i < args.length; i++) {
        Object object = args[i];
        if (object != null && object instanceof TypedArg) {
          ret[i] = ((TypedArg) object).value;
        } else {
          ret[i] = object;
        }
      }
    }

    return ret;
  }
	
  /**
   * Pairs a value with the parameter type to match against, for cases where value.getClass() would
   * be the wrong type or unavailable.
   */
  public static class TypedArg<T> {
    public Class<? extends T> type;
    public T value;
  }
}
