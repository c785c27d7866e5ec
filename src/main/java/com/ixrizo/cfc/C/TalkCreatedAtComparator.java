/*
 * Orders talks newest first by creation date, and a single shared instance is returned by get().
 */
package com.ixrizo.cfc.C;

import java.util.Comparator;

public class TalkCreatedAtComparator implements Comparator<Talk> {

  /**
   * Use get() to retrieve the singleton instance.
   */
  private static final TalkCreatedAtComparator instance =
      new TalkCreatedAtComparator();

  public static TalkCreatedAtComparator get() {
    return instance;
  }

  @Override
  public int compare(Talk lhs, Talk rhs) {
    // Comparing rhs to lhs reverses Date's natural order, so a talk created later sorts before an
    // earlier one.
    int startCompare = rhs.getCreatedAt().compareTo(lhs.getCreatedAt());
    return startCompare == 0 ? lhs.getCreatedAt().compareTo(
        rhs.getCreatedAt()) : startCompare;
  }
}
