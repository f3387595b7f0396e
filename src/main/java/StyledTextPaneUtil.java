/*
 * Rebuilds a JTextPane's content from a list of DisplayItem segments and applies paragraph and
 * character attributes decoded from each item's styleFlags. scrollToCaret wraps setStyledText so
 * the view lands somewhere sensible afterwards. It goes to a requested caret or item from the
 * BoardView if there is one, and otherwise back to the offset that sat at the viewport centre
 * before the text was replaced. applyCharacterStyles reapplies only the character part and relies
 * on start offsets already stored on the items. The other helpers find segments by offset, relate
 * an item to other items with the same owner, count CRLF pairs and join string arrays.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

public class StyledTextPaneUtil
	implements Describable3, Explainable, Describable
	{
	/**
	 * Both shorter overloads pass false for harmonized; this one also leaves paragraph styles off.
	 */
	public static void scrollToCaret(Vector<DisplayItem> items, BoardView sourceFrame, String text)
		{ scrollToCaret(items, sourceFrame, text, false, false); }

	public static void scrollToCaret(Vector<DisplayItem> items, BoardView sourceFrame, String text, boolean setParagraphStyles)
		{ scrollToCaret(items, sourceFrame, text, false, setParagraphStyles); }

	public static void scrollToCaret(Vector<DisplayItem> items, BoardView sourceFrame, String text,
			boolean harmonized, boolean setParagraphStyles)
		{
		Rectangle visibleRect;
		Point pt;
		int pos;

		try	{
			// The centre of the visible area is mapped to a document offset before the text is
			// replaced, so that spot can be restored afterwards.
			visibleRect = sourceFrame.scrollPane.getViewport().getViewRect();
			pt = new Point(visibleRect.width / 2 + visibleRect.x, visibleRect.height / 2 + visibleRect.y);
			pos = sourceFrame.textPane.viewToModel2D(pt);
			}
		catch (Exception e)
			{
			// If the view cannot be measured, the fallback is offset 0 with the rectangle of
			// offset 0, or null if even that lookup fails.
			pos = 0;
			try	{
				visibleRect = (Rectangle) sourceFrame.textPane.modelToView2D(pos);
				}
			catch (Exception e1)
				{ visibleRect = null; }
			pt = new Point(0, 0);
			}

		setStyledText(sourceFrame.textPane, items, text, setParagraphStyles);

		int caretPos = 0;
		Rectangle pendingRect = null;

		boolean current = false;

		if (!sourceFrame.ignoreRequest)
			{
			// An explicit pendingCaret and its optional rectangle take priority over pendingItem
			// and lastItem. Each request is cleared as soon as it is taken, so it acts only once.
			if (sourceFrame.pendingCaret != -1)
				{
				// a caret position has been specified
				caretPos = sourceFrame.pendingCaret;
				pendingRect = sourceFrame.pendingRect;
				sourceFrame.pendingCaret = -1;
				sourceFrame.pendingRect = null;
				current = true;
				}
			else
				{
				// otherwise fall back to a pending or previously remembered item
				if (sourceFrame.pendingItem == null)
					{
					// lastItem is used once: it is promoted to pendingItem and then cleared. When
					// a pendingItem was already set, it is copied into lastItem instead, so a
					// later call with no request returns to that same item.
					if (sourceFrame.lastItem != null)
						{
						sourceFrame.pendingItem = sourceFrame.lastItem;
						sourceFrame.lastItem = null;
						current = true;
						}
					}
				else
					sourceFrame.lastItem = sourceFrame.pendingItem;

				if (sourceFrame.pendingItem != null)
					{
					caretPos = sourceFrame.pendingItem.start;
					sourceFrame.pendingItem = null;
					current = true;
					}
				}
			}

		// Any exception here, such as an offset past the end of the new text, falls through to
		// restoring the earlier view.
		if (current)
			try	{
				sourceFrame.textPane.setCaretPosition(caretPos);

				if (pendingRect == null)
					pendingRect = (Rectangle) sourceFrame.textPane.modelToView2D(caretPos);
				sourceFrame.textPane.scrollRectToVisible(pendingRect);
				return;
				}
			catch (Exception e) {}

		// keep the original position and view rectangle
		if (pos == -1)
			pos = 0;
		// The earlier centre offset is restored; if visibleRect is null or either call fails, the
		// exception is swallowed.
		try	{
			sourceFrame.textPane.setCaretPosition(pos);
			sourceFrame.textPane.scrollRectToVisible(visibleRect);
			}
		catch (Exception e) {/* keep going */}
		}


	public static void setStyledText(JTextPane textPane, Vector<DisplayItem> items, String text)
		{ setStyledText(textPane, items, text, false); }


	public static void setStyledText(JTextPane textPane, Vector<DisplayItem> items,
			String text, boolean setParagraphStyles)
		{
		// With no items, the given text is shown unchanged. Otherwise text is ignored, the items'
		// texts are joined, and setStart receives the running sum of earlier lengths; for example,
		// lengths 4 and 6 give 0 and 4.
		int pos = 0, item_count = items.size();
		String s0 = text;

		if (item_count != 0)
			{
			s0 = "";

			for (int i = 0; i < item_count; i++)
				{
				DisplayItem item = items.elementAt(i);
				s0 += item.text;
				item.setStart(pos);
				pos += item.length;
				}
			}

		textPane.setText(s0);

		DefaultStyledDocument doc = (DefaultStyledDocument) textPane.getStyledDocument();
		// Replacing all character attributes first removes styles left over from earlier content
		// before the per-item flags are layered on with replace set to false.
		doc.setCharacterAttributes(0, doc.getLength(), Palette.noUnderlineStyle, true);

		// apply default paragraph attributes if requested (before the paragraph styles, which override them):
		if (setParagraphStyles && ParagraphStyleAttributes.defaultAttributes != null)
			doc.setParagraphAttributes(0, doc.getLength(),
				ParagraphStyleAttributes.defaultAttributes, false);

		// styleFlags is decoded greedily from largest to smallest. 40960, 20480 or 10240 picks one
		// paragraph style, 5120 down to 20 each add one character attribute, and a remainder of 1
		// to 10 picks a colour. For example, 10563 gives an indent paragraph, bold (320) and navy
		// (3).
		for (int i = 0; i < item_count; i++)
			{
			int start, length, style, indent;
			DisplayItem item = items.elementAt(i);
			if ((style = item.styleFlags) == 0)
				continue;

			start = item.start;
			length = item.length;

			// paragraph styles cover this item and the following items up to the next paragraph style
			if (style >= 10240)
				{
				// The paragraph range grows by the text length of each following item until the
				// next item with a paragraph flag or the end of the list.
				for (int j = i + 1; j < item_count; )
					{
					DisplayItem next = items.elementAt(j);
					if (next.styleFlags >= 10240)
						j = item_count;
					else
						{
						length += next.text.length();
						j++;
						}
					}

				indent = item.indent;
				if (indent < 0)
					indent = 0;
				if (indent > 60)
					indent = 60;

				// 40960 is tested first, so it wins over the lower two paragraph flags. Each is
				// applied with replace set to true, overriding the default paragraph attributes
				// set above.
				if (style >= 40960)
					{
					doc.setParagraphAttributes(start, length,
						ParagraphStyleAttributes.fullAttributes, true);
					style -= 40960;
					}
				else if (style >= 20480)
					{
					doc.setParagraphAttributes(start, length,
						ParagraphStyleAttributes.alignedAttributes(indent, item.alignment), true);
					style -= 20480;
					}
				else
					{
					doc.setParagraphAttributes(start, length,
						ParagraphStyleAttributes.indentAttributes(indent), true);
					style -= 10240;
					}

				// The character attributes below cover only this item, not the extended paragraph
				// range.
				length = item.length;
				}

			if (style >= 5120)
				{
				doc.setCharacterAttributes(start, length, Palette.paleHighlight, false);
				style -= 5120;
				}

			if (style >= 2560)
				{
				doc.setCharacterAttributes(start, length, item.customStyle, false);
				style -= 2560;
				}

			if (style >= 1280)
				{
				doc.setCharacterAttributes(start, length, Palette.largeFont, false);
				style -= 1280;
				}

			if (style >= 640)
				{
				doc.setCharacterAttributes(start, length, Palette.strikeStyle, false);
				style -= 640;
				}

			if (style >= 320)
				{
				doc.setCharacterAttributes(start, length, Palette.boldStyle, false);
				style -= 320;
				}

			if (style >= 160)
				{
				doc.setCharacterAttributes(start, length, Palette.italicStyle, false);
				style -= 160;
				}

			if (style >= 80)
				{
				doc.setCharacterAttributes(start, length, Palette.underlineStyle, false);
				style -= 80;
				}

			if (style >= 40)
				{
				doc.setCharacterAttributes(start, length, Palette.offWhiteHighlight, false);
				style -= 40;
				}

			if (style >= 20)
				{
				doc.setCharacterAttributes(start, length, Palette.tanHighlight, false);
				style -= 20;
				}

			// Remainders of 0 or 11 to 19 match no case and leave the colour as it is.
			switch (style)
				{
				case 1:
					{
					doc.setCharacterAttributes(start, length, Palette.maroonText, false);
					break;
					}

				case 2:
					{
					doc.setCharacterAttributes(start, length, Palette.tealText, false);
					break;
					}

				case 3:
					{
					doc.setCharacterAttributes(start, length, Palette.navyText, false);
					break;
					}

				case 4:
					{
					doc.setCharacterAttributes(start, length, Palette.oliveText, false);
					break;
					}

				case 5:
					{
					doc.setCharacterAttributes(start, length, Palette.offWhiteText, false);
					break;
					}

				case 6:
					{
					doc.setCharacterAttributes(start, length, Palette.brightYellowText, false);
					break;
					}

				case 7:
					{
					doc.setCharacterAttributes(start, length, Palette.purpleText, false);
					break;
					}

				case 8:
					{
					doc.setCharacterAttributes(start, length, Palette.grayText, false);
					break;
					}

				case 9:
					{
					doc.setCharacterAttributes(start, length, Palette.mauveText, false);
					break;
					}

				case 10:
					{
					doc.setCharacterAttributes(start, length, Palette.defaultTextStyle, false);
					break;
					}
				}
			}

		}


	public static void applyCharacterStyles(JTextPane textPane, Vector<DisplayItem> items)
		{
		// Offsets come from item.start as already set, and the text is not touched, so the items
		// must still match the document, as they do right after setStyledText.
		DefaultStyledDocument doc = (DefaultStyledDocument) textPane.getStyledDocument();
		doc.setCharacterAttributes(0, doc.getLength(), Palette.noUnderlineStyle, true);

		for (int i = 0, item_count = items.size(); i < item_count; i++)
			{
			int start, length, style;
			DisplayItem item = items.elementAt(i);
			if ((style = item.styleFlags) == 0)
				continue;

			start = item.start;
			length = item.length;

			// Paragraph flags are stripped without applying any paragraph attributes, so existing
			// paragraph formatting stays as it is.
			if (style >= 10240)
				{
				if (style >= 40960)
					style -= 40960;
				else if (style >= 20480)
					style -= 20480;
				else
					style -= 10240;
				}

			if (style >= 5120)
				{
				doc.setCharacterAttributes(start, length, Palette.paleHighlight, false);
				style -= 5120;
				}

			if (style >= 2560)
				{
				doc.setCharacterAttributes(start, length, item.customStyle, false);
				style -= 2560;
				}

			if (style >= 1280)
				{
				doc.setCharacterAttributes(start, length, Palette.largeFont, false);
				style -= 1280;
				}

			if (style >= 640)
				{
				doc.setCharacterAttributes(start, length, Palette.strikeStyle, false);
				style -= 640;
				}

			if (style >= 320)
				{
				doc.setCharacterAttributes(start, length, Palette.boldStyle, false);
				style -= 320;
				}

			if (style >= 160)
				{
				doc.setCharacterAttributes(start, length, Palette.italicStyle, false);
				style -= 160;
				}

			if (style >= 80)
				{
				doc.setCharacterAttributes(start, length, Palette.underlineStyle, false);
				style -= 80;
				}

			if (style >= 40)
				{
				doc.setCharacterAttributes(start, length, Palette.offWhiteHighlight, false);
				style -= 40;
				}

			if (style >= 20)
				{
				doc.setCharacterAttributes(start, length, Palette.tanHighlight, false);
				style -= 20;
				}

			switch (style)
				{
				case 1:
					{
					doc.setCharacterAttributes(start, length, Palette.maroonText, false);
					break;
					}

				case 2:
					{
					doc.setCharacterAttributes(start, length, Palette.tealText, false);
					break;
					}

				case 3:
					{
					doc.setCharacterAttributes(start, length, Palette.navyText, false);
					break;
					}

				case 4:
					{
					doc.setCharacterAttributes(start, length, Palette.oliveText, false);
					break;
					}

				case 5:
					{
					doc.setCharacterAttributes(start, length, Palette.offWhiteText, false);
					break;
					}

				case 6:
					{
					doc.setCharacterAttributes(start, length, Palette.brightYellowText, false);
					break;
					}

				case 7:
					{
					doc.setCharacterAttributes(start, length, Palette.purpleText, false);
					break;
					}

				case 8:
					{
					doc.setCharacterAttributes(start, length, Palette.grayText, false);
					break;
					}

				case 9:
					{
					doc.setCharacterAttributes(start, length, Palette.mauveText, false);
					break;
					}

				case 10:
					{
					doc.setCharacterAttributes(start, length, Palette.defaultTextStyle, false);
					break;
					}
				}
			}
		}


	public static int countLineBreaks(String s0)
		{
		int pos, c = 0;
		// Because "\r\n" cannot overlap itself, resuming at pos + 1 finds each pair once:
		// "a\r\nb\r\n" gives 2, and a lone \r or \n is not counted.
		pos = s0.indexOf("\r\n");

		while (pos > -1)
			{ c++; pos = s0.indexOf("\r\n", pos + 1); }

		return c;
		}


	public static DisplayItem findSegmentAt(int pos, Vector<DisplayItem> items)
		{
		for (int i = 0; i < items.size(); i++)
			{
			DisplayItem item = items.elementAt(i);

			// Ranges are half-open: start 5 with length 3 matches 5, 6 and 7 but not 8.
			// Zero-length items never match, and the first match in list order wins.
			if (pos >= item.start && pos < item.start + item.length)
				return item;
			}

		return null;
		}


	public static boolean isLeadingSegment(DisplayItem item, Vector<DisplayItem> items)
		{
		// indexOf compares with equals; if item is absent, the loop does not run and the result is
		// true.
		for (int i = items.indexOf(item) - 1; i > -1; i--)
			{
			DisplayItem prevItem = items.elementAt(i);

			// Walking backwards, an earlier item with the same owner and a groupIndex of 0 or more
			// means item is not leading. Same-owner items with a negative groupIndex and items
			// with a null owner are passed over. The first item with a different non-null owner
			// ends the search with true.
			if (prevItem.owner == item.owner)
				{
				if (prevItem.groupIndex > -1)
					return false;
				}
			else
				if (prevItem.owner != null)
					return true;
			}

		return true;
		}


	/** True when the item's owner is shown in more than one item (its text is split). */
	public static boolean isSplitItem(DisplayItem item, Vector<DisplayItem> items)
		{
		if (item.owner == null)
			return false;

		int count = 0;
		// The count includes item itself and compares owners by reference.
		for (int i = 0; i < items.size(); i++)
			if (items.elementAt(i).owner == item.owner)
				count++;

		return count > 1;
		}


	public static String[] concatArrays(DisplayItem item, String[] a1, String[] a2)
		{
		// Entries of a1 come first, then those of a2; for example, two and three entries give
		// five.
		String[] a_out = new String[a1.length + a2.length];

		for (int i = 0; i < a1.length; i++)
			a_out[i] = a1[i];

		for (int i = 0, j = a1.length; i < a2.length; i++)
			a_out[j++] = a2[i];

		// prefixLength grows by the number of entries placed in front. The item is changed only
		// after the joined array has been built.
		item.prefixLength += a1.length;

		return a_out;
		}
	}
