import java.util.Vector;

/**
 * Help pages are built by appending DisplayItems to a shared Vector, and the order of the
 * addElement calls is the order shown.
 */
public class VideoHelpPage extends HelpPage
{

/*-------------------------------------------------

	public static void fillVideoHelpTexts (
	    HelpContext help,
	    Vector<DisplayItem> helpText);

	This method formats the help page that lists
    the videos about the game.  Each entry is a
    hyper-link to the text of one video.

	help = the help context the page is shown in

	helpText = a Vector of text elements that is
	    the organized contents of the help messages

-------------------------------------------------*/

public static void fillVideoHelpTexts (
    HelpContext help,
    Vector<DisplayItem> helpText)
{
addTitle ("Lee's Bridge Game", help, helpText);


helpText.addElement (new DisplayItem (40960, 0));

helpText.addElement (new DisplayItem (
    "These are the texts of the videos posted on the web:"));

helpText.addElement (new DisplayItem ("\n\n"));
// Each entry is a pair of line breaks, this marker, and a link item whose first argument differs
// for every video.
helpText.addElement (new DisplayItem (
    "\u2055 "));
helpText.addElement (new DisplayItem (150001,
    "Introduction to Bidding",
    80));
helpText.addElement (new DisplayItem ("        "));

helpText.addElement (new DisplayItem ("\n\n"));
helpText.addElement (new DisplayItem (
    "\u2055 "));
helpText.addElement (new DisplayItem (160001,
    "Editing the Bidding Rules",
    80));
helpText.addElement (new DisplayItem ("      "));

helpText.addElement (new DisplayItem ("\n\n"));
helpText.addElement (new DisplayItem (
    "\u2055 "));
helpText.addElement (new DisplayItem (170001,
    "Introduction to Playing",
    80));
helpText.addElement (new DisplayItem ("        "));

helpText.addElement (new DisplayItem ("\n\n"));
helpText.addElement (new DisplayItem (
    "\u2055 "));
helpText.addElement (new DisplayItem (180001,
    "Tracing a Play",
    80));
helpText.addElement (new DisplayItem ("                 "));

helpText.addElement (new DisplayItem ("\n\n"));
helpText.addElement (new DisplayItem (
    "\u2055 "));
helpText.addElement (new DisplayItem (190101,
    "Saving and Using Your Own Deals",
    80));

// Ends the list with line breaks after the last link, which alone has no trailing space item.
helpText.addElement (new DisplayItem ("\n\n"));
}

}
