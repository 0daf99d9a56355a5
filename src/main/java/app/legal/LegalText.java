/*
 * An immutable value that pairs a heading with its text. Two blocks are equal when both strings
 * are equal, and hashCode combines the same two strings, which keeps it consistent with equals.
 */
package app.legal;

/**
 * One block of a legal document's body: a heading and its text.
 */
public final class LegalText {
    private final String title;
    private final String content;

    public LegalText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LegalText && title.equals(((LegalText) other).title) && content.equals(((LegalText) other).content);
    }

    @Override
    public int hashCode() {
        return 31 * title.hashCode() + content.hashCode();
    }
}
