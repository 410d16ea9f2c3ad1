/*
 * Holds one news item as Gson reads it from JSON: fields with SerializedName take the snake_case
 * keys, the rest match by field name, AppID keeping its capital letters. Plain getters return
 * stored values, while both color getters parse their string on every call and fall back to a
 * fixed color.
 */
package dk.meltatec.appoverview.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class NewsInfo {

	private String id;
	private String description;
	private String title;
	private String heading;
	private String image;
	private String link;
	@SerializedName("show_duration")
	private int showDuration;

	@SerializedName("text_color")
	private String textColor;
	@SerializedName("background_color")
	private String backgroundColor;
	private String AppID;

	public String getId() {
		return id;
	}

	public String getHeading() {
		return heading;
	}

	public int getShowDuration() {
		return showDuration;
	}

	public int getTextColor() {
		// Color.parseColor throws for a missing color or one it does not recognise; black is used then.
		try {
			return Color.parseColor(textColor);
		} catch (NullPointerException | IllegalArgumentException e) {
			return Color.BLACK;
		}
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getBackgroundColor() {
		// White for a missing or unrecognised color.
		try {
			// For example, a null or an unparsable string both end in white rather than an
			// exception.
			return Color.parseColor(backgroundColor);
		} catch (NullPointerException | IllegalArgumentException e) {
			return Color.WHITE;
		}
	}

	public String getAppID() {
		return AppID;
	}

	public String getImage() {
		return image;
	}
}
