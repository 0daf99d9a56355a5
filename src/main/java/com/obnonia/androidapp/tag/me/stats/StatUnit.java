/*
 * Units for graph column values. NoUnit is a single shared instance, and OtherUnit carries an
 * optional symbol string. The private no-argument constructor is reached through the public marker
 * constructor, which both nested subclasses call with null.
 */
package com.obnonia.androidapp.tag.me.stats;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StatUnit {
   private StatUnit() {
   }

   public StatUnit(DefaultConstructorMarker marker) {
      this();
   }

   public static final class NoUnit extends StatUnit {
      /**
       * The constructor is private, so this field holds the only NoUnit. Without an equals
       * override, NoUnit comparisons rely on identity.
       */
      public static final NoUnit INSTANCE = new NoUnit();

      private NoUnit() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class OtherUnit extends StatUnit {
      private final String unitSymbol;

      public OtherUnit() {
         // Passing mask 1 selects the default, so a unit built this way has a null symbol.
         this((String)null, 1, (DefaultConstructorMarker)null);
      }

      public OtherUnit(String unitSymbol) {
         super((DefaultConstructorMarker)null);
         this.unitSymbol = unitSymbol;
      }

      // Bit 1 of mask selects the default (null) unit symbol
      public OtherUnit(String unitSymbol, int mask, DefaultConstructorMarker marker) {
         // Any mask with bit 1 clear keeps the given symbol, including a null one.
         this((mask & 1) != 0 ? null : unitSymbol);
      }

      public final String getUnitSymbol() {
         return this.unitSymbol;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof OtherUnit)) {
            return false;
         } else {
            OtherUnit that = (OtherUnit)other;
            // Two units with null symbols are equal, and a null symbol never equals a set one.
            if (!Intrinsics.areEqual(this.unitSymbol, that.unitSymbol)) {
               return false;
            } else {
               return true;
            }
         }
      }

      @Override
      public int hashCode() {
         String symbol = this.unitSymbol;
         int result;
         // A null symbol hashes to 0, which keeps hashing consistent with equals.
         if (symbol == null) {
            result = 0;
         } else {
            result = symbol.hashCode();
         }

         return result;
      }

      @Override
      public String toString() {
         // The printed name is "Other", not the class name.
         return "Other(unitSymbol=" + this.unitSymbol + ')';
      }
   }
}
