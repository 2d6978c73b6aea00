/*
 * The -1 limit in split keeps trailing empty fields, so "a,," gives three fields. decode reads
 * bytes as UTF-8.
 */
package co.meldato.hpjtks.puvv;

import java.nio.charset.StandardCharsets;

final class StringUtils{
	static String[] split(String s){
		return s.split(",",-1);
	}

	static String decode(byte[] b){
		return new String(b,StandardCharsets.UTF_8);
	}
}
