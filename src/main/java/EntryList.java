/*
 * Holds a call's annotations as the list itself, plus three side lists: inferences found or
 * created by name, meaning texts that are merged and pruned in separate steps, and partnership
 * texts that are replaced as a whole. clear empties all four together, so a reused list keeps
 * nothing from its earlier call.
 */
import java.util.Vector;

/**
 * EntryList - the annotations a call carries (its entries), the inferences
 * drawn from them, and the meaning texts shown for them.
 */
public class EntryList extends Vector<Annotation>
{
    private Vector<Inference> inferences = new Vector<Inference>();
    private Vector<String> meanings = new Vector<String>();
    private Vector<String> partnership = new Vector<String>();

    public void addEntry(Annotation entry)
    {
        addElement(entry);
    }

    // a new entry for a counter name, with its text
    public Annotation addAnnotation(String name,String label,String text,Object registry)
    {
        // The name is set after construction, and the entry is appended even when one with the
        // same name already exists.
        Annotation entry = new Annotation(null,text);
        entry.name = name;
        addElement(entry);
        return entry;
    }

    public Annotation findAnnotation(CounterMacro counter)
    {
        // An entry matches on the counter object itself or on an equal counter name; the first
        // match in insertion order wins.
        for (int i = 0; i < size(); i++)
            if (elementAt(i).counter == counter || elementAt(i).name.equals(counter.getCounterName()))
                return elementAt(i);
        return null;
    }

    public void clear()
    {
        super.clear();
        inferences.clear();
        meanings.clear();
        partnership.clear();
    }

    // the inferences
    public Inference find(String name)
    {
        for (int i = 0; i < inferences.size(); i++)
            if (inferences.elementAt(i).name.equals(name))
                return inferences.elementAt(i);
        return null;
    }
    public Inference getOrCreate(String key,String name)
    {
        // The lookup is by name alone, and the key is used only when a new inference is created.
        Inference found = find(name);
        if (found == null)
        {
            found = new Inference(key,name);
            inferences.addElement(found);
        }
        return found;
    }

    public Vector<Inference> getInferences()
    {
        return inferences;
    }

    public Vector<Annotation> getQualities()
    {
        return this;
    }

    // the meaning texts: the new ones are added, those no longer meant are dropped
    public void setMeanings(Vector texts)
    {
        // This only adds. With meanings [a,b] and texts [b,c,c], the result is [a,b,c], because
        // the repeated c is checked against the growing list; refreshMeanings([b,c]) then drops a.
        for (int i = 0; i < texts.size(); i++)
            if (!meanings.contains(texts.elementAt(i)))
                meanings.addElement((String)texts.elementAt(i));
    }
    public void refreshMeanings(Vector texts)
    {
        // The loop runs backwards so that a removal does not shift the next element past the
        // index.
        for (int i = meanings.size() - 1; i >= 0; i--)
            if (!texts.contains(meanings.elementAt(i)))
                meanings.removeElementAt(i);
    }
    public void setPartnership(Vector texts)
    {
        partnership.clear();
        for (int i = 0; i < texts.size(); i++)
            partnership.addElement((String)texts.elementAt(i));
    }

    public Vector<String> getMeanings()
    {
        return meanings;
    }

    public Vector<String> getPartnership()
    {
        return partnership;
    }
}
