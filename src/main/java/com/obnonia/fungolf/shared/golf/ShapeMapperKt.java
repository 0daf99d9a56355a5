/*
 * Maps each IGShapeType map shape to a Golf.CourseArea. Most constants map one-to-one by matching
 * name. Undefined, out-of-bounds, wild grass and other shapes all become CourseArea.other, so for
 * those the original shape cannot be recovered from the result.
 */
package com.obnonia.fungolf.shared.golf;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class ShapeMapperKt {
    /**
     * Kotlin extension-style function; the receiver is the first parameter and is null-checked as
     * "<this>".
     */
    public static final Golf.CourseArea toAreaType(IGShapeType iGShapeType) {
        Golf.CourseArea areaType;
        Intrinsics.checkNotNullParameter(iGShapeType, "<this>");
        switch (iGShapeType) {
            case kIGShapeTypeHoleBounds: {
                areaType = Golf.CourseArea.holeBounds;
                break;
            }
            case kIGShapeTypeGreen: {
                areaType = Golf.CourseArea.green;
                break;
            }
            case kIGShapeTypeTee: {
                areaType = Golf.CourseArea.tee;
                break;
            }
            case kIGShapeTypeWater: {
                areaType = Golf.CourseArea.water;
                break;
            }
            case kIGShapeTypeFairway: {
                areaType = Golf.CourseArea.fairway;
                break;
            }
            case kIGShapeTypeRough: {
                areaType = Golf.CourseArea.rough;
                break;
            }
            case kIGShapeTypeBunker: {
                areaType = Golf.CourseArea.bunker;
                break;
            }
            case kIGShapeTypeSingleTree: {
                areaType = Golf.CourseArea.singleTree;
                break;
            }
            case kIGShapeTypeTrees: {
                areaType = Golf.CourseArea.trees;
                break;
            }
            case kIGShapeTypeClubHouse: {
                areaType = Golf.CourseArea.clubHouse;
                break;
            }
            case kIGShapeTypeConstruction: {
                areaType = Golf.CourseArea.construction;
                break;
            }
            case kIGShapeTypePath: {
                areaType = Golf.CourseArea.path;
                break;
            }
            case kIGShapeTypeRoad: {
                areaType = Golf.CourseArea.road;
                break;
            }
            case kIGShapeTypeRiver: {
                areaType = Golf.CourseArea.river;
                break;
            }
            case kIGShapeTypeGreenFringe: {
                areaType = Golf.CourseArea.greenFringe;
                break;
            }
            case kIGShapeTypeBushes: {
                areaType = Golf.CourseArea.bushes;
                break;
            }
            case kIGShapeTypeGravel: {
                areaType = Golf.CourseArea.gravel;
                break;
            }
            case kIGShapeTypeDroppingZone: {
                areaType = Golf.CourseArea.droppingZone;
                break;
            }
            case kIGShapeTypeSingleRock: {
                areaType = Golf.CourseArea.singleRock;
                break;
            }
            case kIGShapeTypeStoneWall: {
                areaType = Golf.CourseArea.stoneWall;
                break;
            }
            // Four shapes with no dedicated area all map to other.
            case kIGShapeTypeUndefined:
            case kIGShapeTypeOutOfBounds:
            case kIGShapeTypeWildGrass:
            case kIGShapeTypeOther: {
                areaType = Golf.CourseArea.other;
                break;
            }
            // Every current constant has a case above, so this is reached only if a constant is
            // added to IGShapeType without a case here; it then throws.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return areaType;
    }
}
