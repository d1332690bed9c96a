/*
 * Creates a crypto engine for an algorithm and provider; this may throw GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface EngineFactory {

    Object newCryptoInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
