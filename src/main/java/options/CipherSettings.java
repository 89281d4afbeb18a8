package options;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.Link;

/**
 * One nominated delivery slot of a grouped delivery option: its day, its start and end times and
 * the delivery options that deliver in it.
 */
public class CipherSettings {
    private String date;
    private String startTime;
    private String endTime;
    private List<Link> options;

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Link> getOptions() {
        return options;
    }

    /**
     * The slots by day, days and slots in the order given.
     */
    public static Map<String, List<CipherSettings>> groupByLetter(List<CipherSettings> slots) {
        Map<String, List<CipherSettings>> days = new LinkedHashMap<>();
        if (slots != null) {
            for (CipherSettings slot : slots) {
                List<CipherSettings> day = days.get(slot.getDate());
                if (day == null) {
                    day = new ArrayList<>();
                    days.put(slot.getDate(), day);
                }
                day.add(slot);
            }
        }
        return days;
    }
}
