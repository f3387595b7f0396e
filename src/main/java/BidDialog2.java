/*
 * Shows one player a grid of bids, highest level first, with pass, double, redouble, hint and quit
 * controls, and adds the clicked bid to the game table. The constructor builds the text pane,
 * scans the auction backward for the last contract and any double or redouble after it, renders
 * the cells from that state, then shows the dialog near the bottom of the main frame. Each
 * clickable segment carries a row and column that handleClick maps back to a bid, with row 9
 * reserved for the controls. Disposing also closes an open hint window and queues a dispose
 * command on the event thread.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

/** Dialog showing the bids a player can make,
 *  with pass, double, redouble, hint and quit controls
 */

public class BidDialog2 extends JDialog 
implements Describable3
		 , Confirmable
		 , BidChangeListener
		 , PopupCloseListener
{
	//**********************
	// Basic Fields
	//**********************
	
	 /** The player making the bid */
	private BridgePlayer player;  
	
	  // seat and person names
	private String playerName;
	
	  // receives the chosen bid
	private BidPath selection;  
	
	  // the through line on which we run
	private ExecutionData context;  
	
	  // seen while scanning the auction
	private boolean hasDouble = false; 
	/**
	 * Only doubles and redoubles made after the last contract are counted, because
	 * findLastContract stops scanning at that contract.
	 */
	private boolean hasRedouble = false;
	
	  // set at init time
	private boolean canDouble = false;
	private boolean canRedouble = false;
	
	  // the last contract: level index and strain
	private int minLevel = -1;
	/**
	 * Zero-based level index and strain of the last contract, so -1 for both means no contract yet
	 * and every bid cell is active.
	 */
	private int minStrain = -1;

	  // dialog title info	
	  private String title, subtitle;

	  // the clickable cells and styles
	private Vector<DisplayItem> cells;
	
	  // the hint dialog
	private HintWindow hintDialog = null;
	
	  // all dialogs are quitting
	private boolean quitting = false;
	
	/**
	 * Kinds go in the column of a row-9 cell; applyCell tells the controls apart by these values.
	 */
	private static final int PASS_KIND = 0;
	private static final int DOUBLE_KIND = 1;
	private static final int REDOUBLE_KIND = 2;
	private static final int QUIT_KIND = 3;
	private static final int HINT_KIND = 4;
	private static final int BUTTON_KIND = 9;
	

	
    //*******************************
    // Fields 
	//*******************************
  
  private JPanel contentPanel;
  public JTextPane bidPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar; 
  private JScrollBar horizontalScrollBar; 
  
	public static final long serialVersionUID = 7895437865448L;



	//**************************************
	// Constructor
	//**************************************

	public BidDialog2(BridgePlayer player, String playerName, BidPath selection)
	{ super(BridgeGameLauncher.mainWindow, "Make Bid for " + playerName);
	  this.player = player;
	  this.playerName = playerName;
	  this.selection = selection;
	  // Passed on to the hint window when Hint is clicked.
	  this.context = player.getPlayContext();
	  
	  // init all our fields
	  hasDouble = false; 
	  hasRedouble = false;
	  canDouble = false;
	  canRedouble = false;
	  minLevel = -1;
	  minStrain = -1;
	  cells = new Vector<DisplayItem>();
	  hintDialog = null;
	  quitting = false;
	  
	  // Order matters: setText writes into bidPane, which buildLayout creates, and reads minLevel,
	  // minStrain, canDouble and canRedouble, which findLastContract sets.
	  buildLayout();
	  findLastContract();
	  setText();
	  
	  showCentered();
	}
	
	public void setText()
	{
	  // populate the text
	  cells.clear();
	  cells.addElement(new DisplayItem(10240, 0));
	  // Rows run from the last level label down to index 0, so the highest level appears at the
	  // top.
	  for (int i=LEVEL_LABELS.length-1; i>-1; i--)
	  { cells.addElement(new DisplayItem(" "));
        for (int j=0; j<STRAIN_SYMBOLS.length; j++)
	    { if (i < this.minLevel
			 || (i == this.minLevel && j <= this.minStrain))
	      { // emphasize inactive
		    cells.addElement(new DisplayItem(LEVEL_LABELS[i], 8));
		    // A six-per-em space keeps the level close to its strain symbol.
		    cells.addElement(new DisplayItem("\u2006", 0));
		    cells.addElement(new DisplayItem(STRAIN_SYMBOLS[j], INACTIVE_STYLES[j]));
		  }
		  else // active cell
		  { cells.addElement(new DisplayItem(i, j, LEVEL_LABELS[i], 0));
		    // This segment and the level label before it carry row i and column j, so clicking the
		    // label, gap or symbol gives the same bid.
		    cells.addElement(new DisplayItem(i, j, "\u2006", 0));	    		  
		    cells.addElement(new DisplayItem(i, j, STRAIN_SYMBOLS[j], ACTIVE_STYLES[j]));
		  }
		  // Any level row must stay below 9, or applyCell would take its cells for controls.
		  cells.addElement(new DisplayItem("  "));
        }
        cells.addElement(new DisplayItem("\n"));
	  }
	  cells.addElement(new DisplayItem("\n"));
      cells.addElement(new DisplayItem(40960, 0));
      cells.addElement(new DisplayItem(9, PASS_KIND, "pass", 0));
      cells.addElement(new DisplayItem("  "));
      if (canDouble)
      { cells.addElement(new DisplayItem(9, DOUBLE_KIND, "double", 0));
	  }
	  else
	  { cells.addElement(new DisplayItem("double", 8));	    		  
	  }
      cells.addElement(new DisplayItem("  "));
	  if (canRedouble)
	  { cells.addElement(new DisplayItem(9, REDOUBLE_KIND, "redouble", 0));
	  }
	  else
	  { cells.addElement(new DisplayItem("redouble", 8));	    		  
	  }
      cells.addElement(new DisplayItem("\n\n"));
	  // Hint is offered only with a selection, which the hint window receives.
	  if (selection != null)
	  { cells.addElement(new DisplayItem(9, HINT_KIND, "Hint", 84));
	    cells.addElement(new DisplayItem("\n"));
      }
      cells.addElement(new DisplayItem(9, QUIT_KIND, "Quit", 84));
  		
	  // display
      StyledTextPaneUtil.setStyledText(bidPane, cells, "");
      // Caret at offset 0 keeps the view scrolled to the top after the text is replaced.
      bidPane.setCaretPosition(0);
	}	

    private void findLastContract()
    { int count = BridgeGameLauncher.gameTable.getBidCount();
	  Bid2 bid;
      // Walks the auction from the latest bid back to index 1, and never calls bidAt(0).
      while (count > 0)
	  { bid = BridgeGameLauncher.gameTable.bidAt(count);
	    if (bid instanceof SuitCall
	     || bid instanceof NotrumpBid)
		{ this.minLevel = bid.getLevel() - 1;
          this.minStrain = bid.getStrain();
          // The player's side owns the contract, so it may only redouble, and only after a double
          // that has not yet been redoubled.
          if (bid.getSeat() == this.player
		   || bid.getSeat() == player.getPartner())
		  { if (hasDouble 
		     && !hasRedouble)
			{ this.canRedouble = true;
			}
		  }
		  else if (!this.hasDouble)
		  { this.canDouble = true;
		  }
		  break;
		}
	    if (bid instanceof DoubleBid) hasDouble = true;
	    if (bid instanceof RedoubleBid) hasRedouble = true;
	    count--;
      }

	}

    //**********************************
	// Event Handlers
	//**********************************
 
	public void handleClick(Point point)
	{ int caretPos = bidPane.viewToModel2D(point);
	  DisplayItem cell = StyledTextPaneUtil.findSegmentAt(caretPos, cells);
	  // A row of -1 marks a segment that leads to no action.
	  if (cell == null || cell.row == -1) return;
	  this.applyCell(cell);
	}

	private void applyCell(DisplayItem cell)
	{
      Bid2 bid = null;
	 	  // control elements first
	  if (cell.row == 9)
	  { if (cell.column == QUIT_KIND )
	    { dispose();
	      return;
	    }
	    else if (cell.column == HINT_KIND)
	    { if (this.hintDialog == null)
		  { this.hintDialog = new HintWindow(this, this.player, this.selection, context, this.player.getSeatName());			
		  }
	      return;
	    }
	    else if (cell.column == PASS_KIND)  
	    { bid = new PassBid(this.player, true, false);
	    }
	    else if (cell.column == DOUBLE_KIND)
	    { bid = new DoubleBid(this.player, true, false);
	    }
	    else if (cell.column == REDOUBLE_KIND)
	    { bid = new RedoubleBid(this.player, true, false);
	    }
	  }
	    // check if cell flags a plain bid
	  else
	  { String level = LEVEL_LABELS[cell.row];
        String strain = STRAIN_NAMES[cell.column];
        // A strain that is neither a suit nor notrump leaves bid null, and the early return below
        // ignores the click.
        if (StringUtil.isSuitName(strain))
        { bid = new SuitCall(this.player, level, strain, true, false);
	    }
	    if (strain.equalsIgnoreCase("Notrump"))
        { bid = new NotrumpBid(this.player, level, true, false);
	    }
	  }
	  
	  if (bid == null) return;

	    // at this point we want to leave immediately
	  // but is this a legal move?
	  if (BridgeGameLauncher.gameTable.addBid(bid))
	  { if (this.selection != null) this.selection.pendingBid = bid;
	    this.player.recordBid(true);
	    this.dispose(); // no more input needed
	  }
	}
	
	//**********************************
	// Layout
	//**********************************
  
	  // only one visible item: a panel holding the bid pane
	private void buildLayout()
	{
	  this.setIconImage(ImageResources.logoIcon.getImage());
	  this.addWindowListener(new WindowCloseListener3(this));
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints gc = new GridBagConstraints();
      Insets insets = new Insets(4, 4, 4, 4);
      SoftBevelBorder border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
      Font font = new Font("Courier", Font.BOLD, 14);
      Font bidFont = new Font("Courier", Font.PLAIN, 12);

      this.contentPanel = new JPanel();
      
      contentPanel.setForeground(Palette.cream);
      contentPanel.setBackground(Palette.darkGreen);
      contentPanel.setBorder(border);
      contentPanel.setLayout(layout);
      this.getContentPane().add(contentPanel);
	  
	  // in a scroll pane
      this.bidPane = new JTextPane();
      this.bidPane.addMouseListener(new BidPaneMouseListener(this));
      this.bidPane.setEditable(false);
      this.bidPane.setFont(bidFont);
      this.bidPane.setForeground(Palette.blackText);
      this.bidPane.setBackground(Palette.sand);
      this.bidPane.setSelectionColor(Palette.sand);
      this.scrollPane = new JScrollPane();
      this.verticalScrollBar = this.scrollPane.getVerticalScrollBar();
      this.horizontalScrollBar = this.scrollPane.getHorizontalScrollBar();
      scrollPane.getViewport().setView(bidPane);
      gc.gridx = 0;
      gc.gridy = 0;
      gc.gridwidth = 1; 
      gc.gridheight = 1;
      gc.weightx = 100; 
      gc.weighty = 100;
      gc.anchor = GridBagConstraints.WEST; 
      gc.fill = GridBagConstraints.BOTH;
      gc.insets = insets;
      layout.addLayoutComponent(scrollPane, gc);
      contentPanel.add(scrollPane);

  }

  private void showCentered()
  { int mw = BridgeGameLauncher.mainFrame.getWidth();
	int mh = BridgeGameLauncher.mainFrame.getHeight();
	
	int mx = BridgeGameLauncher.mainFrame.getLocationOnScreen().x;
	int my = BridgeGameLauncher.mainFrame.getLocationOnScreen().y;

	  // pack before measuring
	this.pack();
	int dw = this.getWidth();
	int dh = this.getHeight();
    
    //bottom of window
	int dx = (mw-dw)/2;
	// Horizontally centred on the main frame, with its bottom edge 2 pixels above the frame's
	// bottom edge.
	int dy = mh-dh-2; 
    
    dx += mx;
	dy += my;
	
	this.pack();
	this.setLocation(dx, dy);
	this.setVisible(true);
    this.bidPane.requestFocus();
  }
  
  /** Also closes an open hint dialog */
  @Override
  public void dispose()
  { if (this.hintDialog != null)
	{ quitting = true;
	  this.hintDialog.dispose();
	}
    super.dispose();
        
    player.clear();
    try
	{ SwingUtilities.invokeLater(new CommandTask("bbmakebid dispose", 0));
	}
	catch(Exception ex) {} 
    
  }
  
  /**
   * True from the Hint click until onHintClosed clears the reference.
   */
  public boolean isHintOpen()
  { return this.hintDialog != null;
  }
 
  @Override
  public void onBidChanged(DisplayItem item, String bidText, boolean explicit
		                 , PopupListener origin) 
  {
  }
  
  @Override
  public void onHintClosed(PopupListener origin)
  { this.hintDialog = null;
    // Clears the reference first, so a dispose triggered here skips closing the hint window again.
    if (quitting) this.dispose();
  }
}
