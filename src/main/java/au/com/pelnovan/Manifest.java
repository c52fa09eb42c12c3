/*
 * Holds the app's cloud-to-device messaging permission name.
 */
package au.com.pelnovan;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.au.smarttrips.permission.C2D_MESSAGE";
  }
}
