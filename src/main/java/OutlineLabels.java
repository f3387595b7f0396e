/**
 *  OutlineLabels holds the letters that label the items of an outline
 *  (A: B: C: ...).
 */
public class OutlineLabels
{
    public static final String LABELS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
}
