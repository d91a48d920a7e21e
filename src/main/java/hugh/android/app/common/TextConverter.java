/*
 * Converts Chinese text through ChineseConverter.convert; toSimplified passes 1 and toTraditional
 * passes 0, and null input returns null.
 */
package hugh.android.app.common;

public final class TextConverter 
{
    public static String toSimplified(String src) 
    {  
        return src == null ? null : ChineseConverter.convert(src, 1);
    } 
    
    public static String toTraditional(String src) 
    {  
        return src == null ? null : ChineseConverter.convert(src, 0);
    }
}
