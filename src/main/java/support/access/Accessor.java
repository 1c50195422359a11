package support.access;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Gains access to the inner workings of the JRE, thus working around some access limitations of plain Java
 */
public abstract class Accessor {

	private static final Accessor instance = (JavaVersion.getMajorJavaVersion() < 9) ? new DefaultAccessor() : new InternalAccessor();

	public static Accessor getInstance() {
		return instance;
	}

	/**
	 * Makes the specified member accessible.
	 * 
	 * @param member The member to make accessible, must not be <code>null</code>.
	 */
	public abstract void makeAccessible(AccessibleObject member);

}
