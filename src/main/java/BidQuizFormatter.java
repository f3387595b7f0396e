import java.util.Vector;

public class BidQuizFormatter implements Describable3, ActivationHandler,
										   Describable, Named, TeachConstants
{
	/**
	 * appendBidQuestion
	 *	append a bid chooser question to the given paragraph vector
	 */
	
	public static void appendBidQuestion(BidQuestion	question,
										 Vector<DisplayItem>			paragraphs,
										 AuctionState 			state)
	{
		// evaluateAnswer runs first because it sets question.correct, which every later branch
		// here reads. Its verdict text goes to state.output, not to paragraphs.
		evaluateAnswer(question, state);
		
		String 		position;
		
		// start a new paragraph with a capitalized question, else continue
		// the current one

		if (question.countRightBids(paragraphs, state) == 0)
		{
			paragraphs.addElement(new DisplayItem(10240, 0));
			
			position = "What should "+state.player.getName()+" bid?\n\n";
		}
		
		else
		{
			position = "what should "+state.player.getName()+" bid?\n\n";
		}

		paragraphs.addElement(new DisplayItem(position));
		
		paragraphs.addElement(new DisplayItem(10240,2));
		
		// Choices are numbered from 1, but each LinkAction carries the zero-based index b, and
		// answer.index is compared against that.
		for (int b=0; b<question.bids.size(); b++)
		{
			Assessments		bidInfo = (Assessments)question.bids.elementAt(b);
			
			BidText	bidText = (BidText)bidInfo.getBid();
			String			label		= (b+1)+". "+StringUtil2.format(bidText.bidValue.getBid());
			
			// once answered correctly, grey out the other choices
			if (question.correct)
			{
				if (question.answer.index == b)
				{
					paragraphs.addElement(new DisplayItem(label));
				}
				
				else
				{
					paragraphs.addElement(new DisplayItem(label,
												8));	
				}
			}
		  	
			// else just allow the simple clicker for each possible choice
			else
			{
				paragraphs.addElement(new DisplayItem(label,
										new LinkAction(1,b)));
			}
			
			paragraphs.addElement(new DisplayItem("\n"));
		}
		
		// The extra choice takes index bids.size(), one past the last bid; evaluateAnswer treats
		// that index as "none of these". With 3 bids it is labelled "4." and carries index 3.
		int				lastChoice = question.bids.size();
		String 			label;

		// Exactly two bids read "Neither"; any other count reads "None".
		if (question.bids.size() == 2)
		{
			label	= (lastChoice+1)+". Neither of these bids";
		}
		
		else
		{
			label	= (lastChoice+1)+". None of these bids";
		}
		
		// once answered correctly, grey out the other choices
		
		if (question.correct)
		{
			if (question.answer.index == lastChoice)
			{
				paragraphs.addElement(new DisplayItem(label));
			}
			
			else
			{
				paragraphs.addElement(new DisplayItem(label,
							8));	
			}
		}
		
		// else just allow the simple clicker for each possible choice

		else
		{
			paragraphs.addElement(new DisplayItem(label,
									new LinkAction(1,lastChoice)));
		}
		paragraphs.addElement(new DisplayItem("\n"));

		// A null answer or index -1 means nothing has been chosen yet, so no verdict is shown.
		if (question.answer != null && question.answer.index != -1)
		{
			// say something about the answer they chose
			
			paragraphs.addElement(new DisplayItem("\n"));
			paragraphs.addElement(new DisplayItem(10240, 0));
				
			// report whether it was correct
			
			String explanation;
			
			if(question.correct)
			{
				explanation = "That is correct.\n";
			}
			
			else
			{
				explanation = "Sorry, that is not correct.\n";
			}

			paragraphs.addElement(new DisplayItem(explanation));
		}
		
		// The list is cleared only after this call has added the choices and the Continue link, so
		// the current display still shows them.
		if (question.correct)
		{
			paragraphs.addElement(new DisplayItem("\n"));
			paragraphs.addElement(new DisplayItem(40960,0));
			paragraphs.addElement(new DisplayItem("Continue",
							 	  4,
							 	  new LinkAction(1)));

			// if he's gotten it right, don't let him change his answer 
			// accidentally by removing the list
			
			question.bids.clear();
		}
	}
	
	/**
	 * evaluateAnswer
	 *	called to check the answer and report
	 */
	
	private static void evaluateAnswer(BidQuestion	question,
						 			   AuctionState 			state)
	{
		// Reset on every call so a stale result never survives. It stays false when there is no
		// answer or the answer is wrong.
		question.correct = false;
		boolean		correctExists = false;
		
		if (question.answer == null)
		{
			return;
		}
		
		if (question.answer.index == -1)
		{
			return;
		}

		// The loop visits every bid, not just the chosen one, because correctExists must cover all
		// bids for the "none of these" case.
		for (int b=0; b<question.bids.size(); b++)
		{
			Assessments	bidInfo = (Assessments)question.bids.elementAt(b);
			BidText		bidText = (BidText)bidInfo.getBid();
			
			if (bidInfo.isCorrect())
			{
				correctExists = true;
			}
			
			// report on the bid he chose
				
			if (question.answer.index == b)
			{
				String					explanation;
			
				state.output.addElement(new DisplayItem(
											10240, 0));
				
				if (bidInfo.isCorrect())
				{
					explanation = "That is correct. ";
				}
				
				else
				{
					explanation = "Sorry, that is not correct. ";
				}
	
				state.output.addElement(new DisplayItem(explanation));
				
				if (bidInfo.isCorrect())
				{
					BidExplainer.explainCorrect(question,
										   bidText,
						 				   state.output,
										   state,
										   true);
				}
				
				else
				{
					BidExplainer.explainWrong(question,
										      bidText,
						 			          state.output,
										      state,
										      true);
				}

				// note correctness
				
				if (bidInfo.isCorrect())
				{
					question.correct = true;
				}
			}
		}
		
		// report on the none-of-the-above bid
			
		if (question.answer.index == question.bids.size())
		{
			String		explanation;
			
			// "None of these" is correct only when no bid is marked correct. The wording uses
			// "either" for exactly two bids.
			state.output.addElement(
					new DisplayItem(10240, 0));
			
			// if they missed the right bid, this is wrong
			
			if (correctExists)
			{
				explanation = "Sorry, that is not correct, you should make "+
						      "one of these bids.";
			}
			
			else
			{
				String bidNoun;
				
				if (question.bids.size() == 2)
				{
					bidNoun = "either";
				}
				
				else
				{
					bidNoun = "any";
				}
			
				explanation = "That is correct, you should not make "+
						      bidNoun+" of these bids.";
			}
			
			state.output.addElement(new DisplayItem(explanation+"\n"));
			
			// note correctness
			
			if (correctExists == false)
			{
				question.correct = true;
			}
		}	
	}
}
