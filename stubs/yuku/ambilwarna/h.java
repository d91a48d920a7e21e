package yuku.ambilwarna;

/**
 * Stand-in for the colour picker library, which no registry serves: the listener that hears the
 * colour picked when the dialog's OK is pressed.
 */
public interface h {
	void a(int color);
}
