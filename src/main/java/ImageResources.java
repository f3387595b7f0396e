import java.net.URL;

import javax.swing.ImageIcon;

public class ImageResources implements ActivationHandler
{
public static ImageIcon logoIcon = null;

public static ImageIcon[] cardIcons = null;
/**
 * Parallel to cardLabels by index, so both arrays must keep the same length and order.
 */
public static final String[] cardImageNames =
	{
	"i7n", "i7s", "i7h", "i7d", "i7c",
	"i6n", "i6s", "i6h", "i6d", "i6c",
	"i5n", "i5s", "i5h", "i5d", "i5c",
	"i4n", "i4s", "i4h", "i4d", "i4c",
	"i3n", "i3s", "i3h", "i3d", "i3c",
	"i2n", "i2s", "i2h", "i2d", "i2c",
	"i1n", "i1s", "i1h", "i1d", "i1c"
	};
public static final String[] cardLabels =
    {
    "7 Nt", "7 S", "7 H", "7 D", "7 C",
    "6 Nt", "6 S", "6 H", "6 D", "6 C",
    "5 Nt", "5 S", "5 H", "5 D", "5 C",
    "4 Nt", "4 S", "4 H", "4 D", "4 C",
    "3 Nt", "3 S", "3 H", "3 D", "3 C",
    "2 Nt", "2 S", "2 H", "2 D", "2 C",
    "1 Nt", "1 S", "1 H", "1 D", "1 C"
	};

public static ImageIcon[] callIcons = null;
/**
 * The same index pairing with callLabels applies to the call icons.
 */
public static final String[] callImageNames =
	{
	"ipass", "idbl", "irdbl", "iquest"
	};	
public static final String[] callLabels =
    {
    "Pass", "Dbl", "Rdbl", "?"
	};

public static final String imagePath = "img/";
public static final String imageExtension = ".png";

/*-------------------------------------------------

	public static void loadImages (
	    RuleExpressionState state)

	Loads the logo icon, the bid icons and the call
	icons from the image resources.  An image that
	cannot be found leaves its entry null.

    state = the object whose class is used to
	    locate the image resources

-------------------------------------------------*/

public static void loadImages (
    RuleExpressionState state)
{
// A relative name resolves against the package of state's runtime class, so img/ must sit beside
// that class.
URL logo = state.getClass().getResource(imagePath + "rbgicon.png");
logoIcon = new ImageIcon (logo, "Lee's Bridge Game");

cardIcons = new ImageIcon [cardImageNames.length];

for (int index = 0; index < cardImageNames.length; index++)
	{
	URL cardUrl = state.getClass().getResource(
	    imagePath + cardImageNames[index] + imageExtension);

	// A missing resource gives a null URL and leaves the slot null, so readers of cardIcons and
	// callIcons must check each entry.
	if (cardUrl == null)
	    cardIcons[index] = null;
	else
        cardIcons[index] =
            new ImageIcon (cardUrl, cardLabels[index]);
	}

callIcons = new ImageIcon [callImageNames.length];

for (int index = 0; index < callImageNames.length; index++)
	{
	URL callUrl = state.getClass().getResource(
        imagePath + callImageNames[index] + imageExtension);

	if (callUrl == null)
	    callIcons[index] = null;
	else
        callIcons[index] =
            new ImageIcon (callUrl, callLabels[index]);
	}

}  // end loadImages

}
