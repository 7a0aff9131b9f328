package no.quamelin.traumemanualen;

/**
 * {@link Item} representing an entry with title, link and subtitle.
 */
public class EntryItem implements Item{
	public final String title;
	public final String subtitle;
	public final String link;

	/**
	 * The constructor takes the link before the subtitle, unlike the field order.
	 */
	public EntryItem(String title, String link, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		this.link = link;
	}

	@Override
	public boolean isSection() {
		return false;
	}
}
