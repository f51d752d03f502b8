package esac.archive.ufa.sl.web.view.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is a utility class where there are methods which are used by the Views. 
 */
public class ViewUtils {
	
	/**
	 * This constructor makes the class not instantiable.
	 */
	private ViewUtils(){}
	
	// The attribute names must not contain '@' symbols, otherwise the variables will be mismatched.
	public static HashSet<String> getPatterns (String inputString){
		int startIndex = -1;
		int endIndex = 0;
		HashSet<String> patternSet = new  HashSet<String>();
		// Each pair of '@' encloses one name, so '@' must come in pairs. For example a@x@b@y@
		// gives {x, y}. A string with no '@' gives an empty set, and repeated names appear once.
		while (inputString.indexOf("@", startIndex+1) > -1){
			startIndex = inputString.indexOf("@", startIndex+1);
			endIndex = inputString.indexOf("@", startIndex+1);
			String pattern = inputString.substring(startIndex+1, endIndex);
			startIndex = endIndex;
			patternSet.add(pattern);
		}
		return patternSet;
	}
	// The attribute names must not contain '@' symbols, otherwise the variables will be mismatched.
	public static String replace (
			String inputString,
			HashSet<String> patternSet,
			Map<String, Object> valuesTable){
		// Every occurrence of each @name@ is replaced. If a name has no String value in
		// valuesTable, the exception is caught and the whole result becomes an empty string.
		try {

			for (Iterator it = patternSet.iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String)valuesTable.get(key);
				inputString = inputString.replace("@"+key+"@", value);
			}
		} catch (Exception ex){
			inputString = "";
		}
		return inputString;
	}
	// Escapes the XML special characters of a value written as the text of an element.
	public static String escapeXml (String inputString){
		// & is replaced first so the & in the entities added after it is not escaped again. Quotes
		// are left unchanged, which only suits element text.
		return inputString.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
