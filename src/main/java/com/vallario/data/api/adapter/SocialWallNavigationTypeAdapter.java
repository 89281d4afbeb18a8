/*
 * Reads a Navigation from a JSON object with Gson, filling four string fields and skipping every
 * other key. navigationFilters accepts either a nested object, stored as its JSON text, or a
 * string, while the other three keys accept only strings. A value of the wrong type is skipped,
 * and any exception during the loop is swallowed so that the fields read so far are returned.
 */
package com.vallario.data.api.adapter;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vallario.domain.entities.socialwall.Navigation;

import java.io.IOException;

public final class SocialWallNavigationTypeAdapter extends TypeAdapter<Navigation> {
  @Override
  public void write(JsonWriter out, Navigation value) {
    // Writing is not supported.
  }

  @Override
  public Navigation read(JsonReader readerIn) throws IOException {
    Navigation navigation = new Navigation();

    JsonReader reader = readerIn;
    // beginObject sits outside the try, so a value that is not an object throws out of read; a
    // null reader yields an empty Navigation.
    if (reader != null) {
      reader.beginObject();
    }
    try {
      while (reader != null && reader.hasNext()) {
        String name = reader.nextName();
        if (name != null) {
          switch (name) {
            case "navigationFilters":
              JsonToken filtersToken = reader.peek();
              if (filtersToken == JsonToken.BEGIN_OBJECT) {
                // The object is re-serialised compactly, so {"a": 1} is stored as the string
                // {"a":1}.
                navigation.setNavigationFilters(JsonParser.parseReader(reader).toString());
              } else if (filtersToken == JsonToken.STRING) {
                navigation.setNavigationFilters(reader.nextString());
              } else {
                // Null or mistyped values are skipped, so the default is kept.
                reader.skipValue();
              }
              break;
            case "navigationURL":
              JsonToken peek = reader.peek();
              if (peek == JsonToken.STRING) {
                navigation.setNavigationURL(reader.nextString());
              } else {
                reader.skipValue();
              }
              break;
            case "navigationType":
              if (reader.peek() == JsonToken.STRING) {
                navigation.setNavigationType(reader.nextString());
              } else {
                reader.skipValue();
              }
              break;
            case "navigationTarget":
              if (reader.peek() == JsonToken.STRING) {
                navigation.setNavigationTarget(reader.nextString());
              } else {
                reader.skipValue();
              }
              break;
            default:
              reader.skipValue();
              break;
          }
        } else {
          reader.skipValue();
        }
      }
    } catch (Exception ignore) {
      // Parse errors keep the fields read so far
    } finally {
      // Consumes the closing brace so the caller's reader continues after this object.
      if (reader != null) {
        reader.endObject();
      }
    }
    return navigation;
  }
}
