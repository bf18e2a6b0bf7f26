package helper;

public class AppHelper {

    /** A builder that starts with the text, for the caller to append to. */
    public static StringBuilder buildMessage(String text) {
        return new StringBuilder(text);
    }
}
