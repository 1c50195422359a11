/*
 * Holds a mutable empty string and a method that does nothing with its argument.
 */
package support.io;

public class Stub {
  public static String placeholder = "";
  
  public static final void ignore(String s){
    
  }
}
