/*
 * Gets a token by name and extra value; may throw cipher errors.
 */
package tokens;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

public interface TokenProvider {
    Object getToken(String name, Object extra) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
