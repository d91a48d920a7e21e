/*
 * Converts text between Chinese script forms by replacing substrings with values from a properties
 * table: type 0 loads zh2Hant.properties and type 1 loads zh2Hans.properties. Each table is loaded
 * once, lazily, and kept in instances. convert scans left to right and extends a pending run while
 * two or more keys start with it. It then emits a table value, or hands the run to
 * convertRemainder, which copies characters one by one when nothing matches.
 */
package hugh.android.app.common;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ChineseConverter {
	
    private static final ChineseConverter[] instances = new ChineseConverter[2];
    
    private static final String[] fileNames = new String[]{ "zh2Hant.properties", "zh2Hans.properties" };
    
    private Properties properties = new Properties();
    
    private Set prefixes = new HashSet();
    
    private ChineseConverter(String resource) {
	// If the resource is missing, properties stays empty and every character passes through
	// unchanged.
	InputStream is = this.getClass().getResourceAsStream(resource);
	if (is != null) {
	    try {
		properties.load(is);
	    }
	    catch (FileNotFoundException e) {
	    }
	    catch (IOException e) {
		e.printStackTrace();
	    }
	    finally {
		if (is != null) {
		    try {
			is.close();
		    }
		    catch (IOException e) {
		    }
		}
	    }
	}
	
	buildPrefixes();
    }
    
    private static ChineseConverter getInstance(int convertType) {
	// convertType must be 0 or 1; any other value returns null, and convert then fails on cc.
	if (convertType < 0 || convertType >= instances.length) return null;
	
	if (instances[convertType] == null) {
	    synchronized(ChineseConverter.class) {
		if (instances[convertType] == null) {
		    instances[convertType] = new ChineseConverter(fileNames[convertType]);
		}
	    }
	}
	return instances[convertType];
    }
    
    public static String convert(String source, int convertType) {
	ChineseConverter cc = getInstance(convertType);
	
	StringBuilder result = new StringBuilder();
	StringBuilder pending = new StringBuilder();
	for (int i = 0; i < source.length(); i++) {
	    pending.append(source.charAt(i) + "");
	    
	    // Example with keys AB and ABC: for input ABD the run grows through A and AB, since both
	    // are shared prefixes. At ABD, AB goes to convertRemainder, which finds the key, and D
	    // stays pending.
	    if (!cc.prefixes.contains(pending.toString())) {
		if (cc.properties.containsKey(pending.toString())) {
		    result.append(cc.properties.get(pending.toString()));
		    pending.setLength(0);
		    continue;
		}
		else {
		    // Only the last character stays pending, so it can still start a match with the next
		    // character.
		    CharSequence toDeal = pending.subSequence(0, pending.length() - 1);
		    pending.delete(0, pending.length() - 1);
		    cc.convertRemainder(result, new StringBuilder(toDeal));
		    continue;
		}
	    }
	}
	
	// Flushes whatever is pending when the input ends; an empty source gives an empty result.
	cc.convertRemainder(result, pending);
	
	return result.toString();
    }
    
    private void buildPrefixes() {
	Map tmp = new HashMap();
	
	for (Iterator iter = properties.keySet().iterator(); iter.hasNext();) {
	    String key = (String) iter.next();
	    // Each key adds one to the count of every prefix of itself, including the whole key. Only
	    // prefixes counted more than once are kept, so keys AB and ABC give the set A and AB.
	    if (key.length() > 0) {
		for (int i = 0; i < key.length(); i++) {
		    String prefix = key.substring(0, i + 1);
		    if (tmp.containsKey(prefix)) {
			Integer j = (Integer) tmp.get(prefix);
			tmp.put(prefix, new Integer(j.intValue() + 1));
		    }
		    else {
			tmp.put(prefix, new Integer(1));
		    }
		}
	    }
	}
	
	for (Iterator iter = tmp.keySet().iterator(); iter.hasNext();) {
	    String key = (String) iter.next();
	    if (((Integer) tmp.get(key)).intValue() > 1) {
		prefixes.add(key);
	    }
	}
    }
    
    private void convertRemainder(StringBuilder result, StringBuilder pending) {
	// Only the whole run is looked up; failing that, its first character is copied unchanged and
	// the rest is tried again.
	while (pending.length() > 0) {
	    if (properties.containsKey(pending.toString())) {
		result.append(properties.get(pending.toString()));
		pending.setLength(0);
	    }
	    else {
		result.append(pending.charAt(0) + "");
		pending.delete(0, 1);
	    }
	}
    }
}
