/*
 * Parses the plug-in string by position: the result part runs from the first "result={" to the
 * last "}", the signed content is everything in it before "&sign_type=", and sign_type and sign
 * are read as quoted values. Any parsing or key failure falls into one catch.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The result string of the Alipay plug-in, "resultStatus={..};memo={..};result={..}". Its result
 * part ends with &sign_type="RSA"&sign="..", the signature of what comes before it.
 */
public final class PayResult {
	/** No signed result to check (a cancelled or failed payment has none). */
	public static final int INVALID = 0;
	/**
	 * Returned for a sign_type other than RSA or for a signature that does not verify.
	 */
	public static final int SIGN_FAILED = 1;
	public static final int SIGN_OK = 2;
	private final String raw;

	public PayResult(String raw) {
		this.raw = raw;
	}

	/** Checks the result's RSA signature against key, a base64 X.509 public key. */
	public int checkSign(String key) {
		try {
			int start = raw.indexOf("result={") + "result={".length();
			String result = raw.substring(start, raw.lastIndexOf('}'));
			// For result={a=1&sign_type="RSA"&sign="xyz"} the content verified is a=1.
			String content = result.substring(0, result.indexOf("&sign_type="));
			if (!value(result, "sign_type").equalsIgnoreCase("RSA"))
				return SIGN_FAILED;
			PublicKey publicKey = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(publicKey);
			signature.update(content.getBytes("UTF-8"));
			// A well-formed but wrong signature makes verify return false, so SIGN_FAILED comes
			// without the catch.
			return signature.verify(Base64.decode(value(result, "sign"), Base64.DEFAULT)) ? SIGN_OK : SIGN_FAILED;
		} catch (Exception e) {
			// a success without a signed result does not count as paid
			return raw.contains("resultStatus={9000}") ? SIGN_FAILED : INVALID;
		}
	}

	/** The quoted value of name="..." in result. */
	private static String value(String result, String name) {
		int at = result.indexOf("&" + name + "=\"");
		if (at < 0)
			throw new IllegalArgumentException(name);
		// Skips the ampersand, the name, the equals sign and the quote: for sign found at 10,
		// start is 10 + 4 + 3 = 17.
		int start = at + name.length() + 3;
		return result.substring(start, result.indexOf('"', start));
	}
}
