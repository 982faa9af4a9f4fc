/*
 * Fetches a token by name; crypto setup may fail with algorithm errors.
 */
package tokens;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

public interface TokenAware {
    Object fetchToken(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
