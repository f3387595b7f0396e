/**
*	Enter the play state once bidding is complete
*  <br> Activities are:
*		Set current board to the board at bidQuestion.bidState.boardIndex
*		Reset each card assessment's cursor and queue it for play
* <br> Effects are:
*		Phase = 101
*		BidQuestion.bidState = null; lastState = previous bid state if anything is pending
*/

public class PlayPhaseHandler
	implements Describable3, ActivationHandler, Describable, Named, TeachConstants
{
	public static void enterPlayState(BidQuestion bidQuestion, AuctionState lastAuctionState)
	{
		// Only bid state 2 enters play; any other state returns with nothing changed.
		if (bidQuestion.bidState.state != 2)
			return;

		bidQuestion.currentBoard = (BidBoard)bidQuestion.boards.elementAt(bidQuestion.bidState.boardIndex);
		bidQuestion.hasAssessments = false;

		for (int j = 0; j < bidQuestion.currentBoard.cards.size(); j++)
		{
			Assessments assessments = bidQuestion.currentBoard.cards.elementAt(j);
			// Each cursor is reset before queuing, so play starts every assessment from the
			// beginning.
			assessments.cursor = 0;
			bidQuestion.playQueue.addElement(assessments);

			if (assessments.hasFlag())
				bidQuestion.hasAssessments = true;
		}

		bidQuestion.phase = 101;
		bidQuestion.startPlay(lastAuctionState);
		bidQuestion.finishSetup(lastAuctionState);

		// The previous bid state is kept in lastState only while items are pending. bidState
		// always ends up null.
		if (bidQuestion.pendingList.size() != 0)
		{
			bidQuestion.lastState = bidQuestion.bidState;
			bidQuestion.bidState = null;
		}
		else
			bidQuestion.bidState = null;
	}	// end enterPlayState

}	// end class PlayPhaseHandler
