package pushparsing;

import com.ralrelix.internal.communication.InternalCommunication;

import java.util.Map;

import logging.Logger;

/**
 * Reads a communication out of a push message's data: "ID", "TITLE", "DESC" and "URL" are its
 * fields, and each "ATTR_" key is an attribute named by the rest of the key.
 */
public final class CommunicationParser {
    public static final Logger log = new Logger(CommunicationParser.class.getName());
    static final String ATTRIBUTE_PREFIX = "ATTR_";

    private CommunicationParser() {
    }

    public static void readFields(Map<String, String> data, InternalCommunication communication) {
        communication.setId(data.get("ID"));
        communication.setTitle(data.get("TITLE"));
        communication.setDescription(data.get("DESC"));
        communication.setUrl(data.get("URL"));
    }

    public static void readAttributes(Map<String, String> data, InternalCommunication communication) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().startsWith(ATTRIBUTE_PREFIX)) {
                communication.getAttributes().put(entry.getKey().substring(ATTRIBUTE_PREFIX.length()), entry.getValue());
            }
        }
    }
}
