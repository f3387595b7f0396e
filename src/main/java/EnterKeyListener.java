import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// ENTER KEY LISTENER. THE ENTER KEY ACTS AS A
// BUTTON PUSH ON THE DIALOG, PASSING THE RESULTS
// ON. SINGLE ENTRY AND RENAME DIALOGS ARE HANDLED
// ON RELEASE AND RECORD WHETHER ENTER WAS USED.

public class EnterKeyListener extends KeyAdapter{

  private BaseDialog dog;
  
  public EnterKeyListener(BaseDialog dialog){
    dog = dialog;
  }
  
 // OVERRIDE
  public synchronized void keyPressed(KeyEvent keEv){
    // OTHER DIALOGS ACT ON ENTER AS SOON AS IT IS PRESSED. THESE TWO ARE LEFT TO KEYRELEASED.
    if(!(dog instanceof SingleEntryField)){
      if(!(dog instanceof RenameDialog)){
        if(keEv.getKeyCode() == KeyEvent.VK_ENTER){
          dog.buttonPushed(null);
        }
      }
    }
  }
  
 // OVERRIDE
  public synchronized void keyReleased(KeyEvent keEv){
    // FOR THESE TWO DIALOGS EVERY KEY RELEASE PUSHES THE BUTTON. CREATING IS TRUE ONLY WHEN THE
    // KEY WAS ENTER.
    if(dog instanceof SingleEntryField || dog instanceof RenameDialog){
      if(dog instanceof SingleEntryField){
        if(keEv.getKeyCode() == KeyEvent.VK_ENTER){
          ((SingleEntryField) dog).creating = true;
        }else{
          ((SingleEntryField) dog).creating = false;
        }
      }else{
        if(keEv.getKeyCode() == KeyEvent.VK_ENTER){
          ((RenameDialog) dog).creating = true;
        }else{
          ((RenameDialog) dog).creating = false;
        }
      }
      dog.buttonPushed(null);
    }
  }
}
