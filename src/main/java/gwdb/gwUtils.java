package gwdb;

public class gwUtils {

	// every occurrence of find in text is replaced by with
	public static String replace(String text, String find, String with) {
		return text.replace(find, with);
	}
}
