/*
 * Routes mouse clicks to an ActionTarget, sending middle and right clicks to its secondary
 * handler; the other listener callbacks do nothing.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ClickHandler implements MouseListener
{
   private ActionTarget target;
   public static final long serialVersionUID = 98643656l;
   
   public ClickHandler(ActionTarget target)
   {
      this.target = target;
   }
   
   /**
    * A held Control key outranks the button, so a control-left click goes to the secondary
    * handler, and only a plain left click reaches the primary handler.
    */
   public void actionPerformed(MouseEvent me)
   {
      boolean control = me.isControlDown();
      boolean plain = me.getButton() == MouseEvent.BUTTON1;
      if (control)
         target.handleSecondaryClick();
      else if (plain)
         target.handlePrimaryClick();
      else
         target.handleSecondaryClick();
   }

   @Override
   public void mouseClicked(MouseEvent me)
   {
      // Left clicks are not forwarded here.
      if (me.getButton() == MouseEvent.BUTTON2 || me.getButton() == MouseEvent.BUTTON3)
         target.handleSecondaryClick();
   }
   
   @Override
   public void mouseEntered(MouseEvent me)
   {   
   }

   @Override
   public void mouseExited(MouseEvent me)
   {
      
   }
   
   @Override
   public void mousePressed(MouseEvent me)
   {
      
   }
   
   @Override
   public void mouseReleased(MouseEvent me)
   {
      
   }

}
