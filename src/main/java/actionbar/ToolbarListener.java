package actionbar;

/**
 * An activity whose own toolbar shows the title of the step on screen; an empty title hides it.
 */
public interface ToolbarListener {
    void setToolbarTitle(String title);
}
