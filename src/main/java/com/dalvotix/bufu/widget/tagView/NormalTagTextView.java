/*
 * Shows text in which markup of the form /[<type><text>_<uid>] is rewritten as '@' plus the tag
 * text, dropping the type letter and uid. setText(String) gets each tag's start and exclusive end
 * from parseTags. It then splices the untouched text between ranges with the rewritten tags, and
 * attaches no spans or click handling.
 */
package com.dalvotix.bufu.widget.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class NormalTagTextView extends TextView {
	private static final String TYPE_CODE_R = "R";
	private static final String TYPE_CODE_W = "W";
	private static final String TYPE_CODE_B = "B";

	private static final int MAX_TEXT_LENGTH = 20;
	private static final int MAX_UID_LENGTH = 20;

	public NormalTagTextView(Context context) {
		super(context);
	}
	
	public NormalTagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NormalTagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public void setText(String text) {
		ArrayList<TagRange> tagsList = parseTags(text);
		StringBuilder builder = new StringBuilder();
		int index = 0;
		for (TagRange tagBean : tagsList) {
			builder.append(text.substring(index, tagBean.start));
			builder.append("@");
			builder.append(tagBean.text);
			index = tagBean.end;
		}
		
		if(index<text.length()) {
			builder.append(text.substring(index, text.length()));
		}
		
		// The StringBuilder resolves to TextView's setText(CharSequence), so this does not
		// recurse.
		setText(builder);
	}

	/** Finds tags written as /[<type><text>_<uid>] and returns their ranges. */
	private ArrayList<TagRange> parseTags(String contents) {
		ArrayList<TagRange> list = new ArrayList<TagRange>();
		StringBuilder textBuilder = new StringBuilder();
		StringBuilder uidBuilder = new StringBuilder();
		int length = contents.length();
		int next;
		for (int i = 0; i < length; i = next + 1) {
			if (contents.charAt(i) != '/') {
				next = i;
				continue;
			}

			next = i + 1;
			if (next >= length) {
				return list;
			}
			if (contents.charAt(next) != '[') {
				continue;
			}

			next++;
			if (next >= length) {
				return list;
			}
			char ch = contents.charAt(next);
			boolean isType = isTypeCode(String.valueOf(ch));

			if (!isType) {
				continue;
			}

			textBuilder.setLength(0);
			uidBuilder.setLength(0);
			int coffset = 1;
			// Text runs to the first '_' or MAX_TEXT_LENGTH characters; coffset then points past
			// that '_', so uidStart is the first uid character.
			while (coffset <= MAX_TEXT_LENGTH && next + coffset < length) {
				ch = contents.charAt(next + coffset);
				coffset++;

				if (ch == '_') {
					break;
				}

				textBuilder.append(ch);
			}

			int uidStart = next + coffset;
			int uoffset = 0;
			while (uoffset <= MAX_UID_LENGTH && uidStart + uoffset < length) {
				ch = contents.charAt(uidStart + uoffset);
				uoffset++;

				if (ch == ']') {
					break;
				}

				// Each later '_' moves the digits read so far into the text, so only the part
				// after the last '_' becomes the uid.
				if (ch == '_') {
					textBuilder.append('_');
					textBuilder.append(uidBuilder);
					uidBuilder.setLength(0);
					continue;
				}

				uidBuilder.append(ch);
			}

			next = uidStart + uoffset;

			// ch is the last character read, so a match requires the scan to stop on ']'; an empty
			// uid passes isDigits.
			if (textBuilder.length() <= MAX_TEXT_LENGTH
					&& textBuilder.length() <= MAX_UID_LENGTH && ch == ']'
					&& isDigits(uidBuilder)) {
				TagRange range = new TagRange();
				range.start = i;
				range.end = next;
				range.text = textBuilder.toString();
				list.add(range);

				textBuilder.setLength(0);
				uidBuilder.setLength(0);
				// Undoing the loop's +1 makes scanning resume exactly at range.end, the character
				// after ']'.
				next--;
			}
		}

		return list;
	}

	private boolean isTypeCode(String code) {
		return code.equals(TYPE_CODE_R) || code.equals(TYPE_CODE_W)
				|| code.equals(TYPE_CODE_B);
	}

	private boolean isDigits(CharSequence s) {
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	

	private static class TagRange {
		public int start;
		public int end;
		public String text;

		@Override
		public String toString() {
			return "TagBean{" + "sLocal=" + start + ", eLocal=" + end
					+ ", text='" + text + '\'' + '}';
		}
	}
}
