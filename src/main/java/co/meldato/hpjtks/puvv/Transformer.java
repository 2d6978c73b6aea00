/*
 * Converts a Page using a string; may throw an encoding exception.
 */
package co.meldato.hpjtks.puvv;

import java.io.UnsupportedEncodingException;

/**数据转换器接口*/
public interface Transformer{	
    public Page transform(Page p,String s)throws UnsupportedEncodingException;
}
