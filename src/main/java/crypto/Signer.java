/*
 * Builds a MessageSigner from an algorithm and a key. SignerBuilder starts with the preferred HMAC
 * algorithm, wraps raw key bytes as a SecretKeySpec, and refuses to build without a key.
 * createSigner puts the algorithm in a new Header and pairs it with the key in a
 * KeyedMessageSigner.
 */
package crypto;

import exceptions.SigningException;
import signing.Algorithm;
import signing.Header;
import signing.KeyedMessageSigner;
import signing.MessageSigner;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class Signer {
    public final Algorithm algorithm;
    public final Key key;

    public Signer(Algorithm algorithm, Key key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    public MessageSigner createSigner() throws SigningException {
        Header header = new Header();
        header.setAlgorithm(this.algorithm);
        return new KeyedMessageSigner(this.key, header, null);
    }

    public static class SignerBuilder {
        public Algorithm algorithm;
        public Key key;

        public SignerBuilder() {
            this.algorithm = Algorithm.getPreferredAlg("HMAC");
        }

        public SignerBuilder setKey(byte[] keyBytes) {
            // The key spec takes the algorithm current at this call, so setAlgorithm must come
            // before setKey for the two to match.
            this.key = new SecretKeySpec(keyBytes, this.algorithm.getTransformation());
            return this;
        }

        public SignerBuilder setAlgorithm(Algorithm algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public Signer build() throws SigningException {
            if (this.key == null) {
                throw new SigningException("key cannot be null");
            }
            return new Signer(this.algorithm, this.key);
        }
    }
}
