package host;

import com.jd.vallario.ui.MainActivity;

/**
 * The activity that hosts the message list: an opened message sets its action bar.
 */
public interface MessagesHost {
    void setActionBarTitle(String title);

    void setActionBarType(MainActivity.ActionBarType type);
}
