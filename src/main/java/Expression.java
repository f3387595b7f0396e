/**
 * Gives an expression's text and result type, and evaluates it against a game state.
 */
public interface Expression {

	public String getText();
	public Trick getResultType();
	public void evaluate(GameState g);
}
