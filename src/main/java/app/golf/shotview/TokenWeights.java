/*
 * Parses whitespace-separated name:value tokens into two parallel lists kept in input order, then
 * answers lookups, running sums and totals over them. The constructor must call reset before
 * parse, because parse only appends to the lists.
 */
package app.golf.shotview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TokenWeights {

  public ArrayList<String> names;
  ArrayList<Integer> values;
  String source;

  public TokenWeights(String source) {
    reset();
    this.source = source;
    parse();
  }

  void add(String name, Integer value) {
    names.add(name);
    values.add(value);
  }

  void parse() {
    // Leading whitespace makes split return an empty first token, which the length check skips. A
    // token without a colon throws IndexOutOfBoundsException, and a non-integer value throws
    // NumberFormatException. Duplicate names are kept as separate entries.
    for(String token : source.split("\\s+")) {
      if (token.length() <= 0) continue;
      List<String> kv = Arrays.asList(token.split(":"));
      Integer value = Integer.valueOf(kv.get(1));
      add(kv.get(0), value);
    }
  }

  void reset() {
    names = new ArrayList<>(4);
    values = new ArrayList<>(4);
  }

  /**
   * For "a:2 b:3 c:5", sumBefore("c") is 5 and sumBefore("a") is 0; a name that is absent gives
   * -1.
   */
  public int sumBefore(String token) {
    boolean found = false;
    int total = 0;
    int i = 0;
    for(String name : names) {
      if (name.equals(token)) {
        found = true;
        break;
      }
      total += values.get(i);
      i++;
    }
    return found ? total : -1;
  }

  /**
   * With duplicate names, the first entry's value wins; absent names give 0.
   */
  public int valueFor(String name) {
    int i = names.indexOf(name);
    return i != -1 ? values.get(i) : 0;
  }

  public int total() {
    int total = 0;
    for (Integer value : values) {
      total += value;
    }
    return total;
  }
}
