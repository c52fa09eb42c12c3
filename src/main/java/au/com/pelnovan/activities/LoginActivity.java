package au.com.pelnovan.activities;

/**
 * The login screen that the help screen hands over to. The login itself is not part of this code.
 */
public class LoginActivity extends ActivityBase {
}
