/*
 * Lists the kinds of shape a course map can contain. ShapeMapperKt.toAreaType turns each one into
 * a Golf.CourseArea, and @Keep stops Android code shrinking from removing or renaming the enum.
 */
package com.obnonia.fungolf.shared.golf;

import androidx.annotation.Keep;

@Keep
public enum IGShapeType {
    kIGShapeTypeUndefined,
    kIGShapeTypeOutOfBounds,
    kIGShapeTypeHoleBounds,
    kIGShapeTypeGreen,
    kIGShapeTypeTee,
    kIGShapeTypeWater,
    kIGShapeTypeFairway,
    kIGShapeTypeRough,
    kIGShapeTypeBunker,
    kIGShapeTypeSingleTree,
    kIGShapeTypeTrees,
    kIGShapeTypeClubHouse,
    kIGShapeTypeConstruction,
    kIGShapeTypePath,
    kIGShapeTypeRoad,
    kIGShapeTypeRiver,
    kIGShapeTypeGreenFringe,
    kIGShapeTypeBushes,
    kIGShapeTypeGravel,
    kIGShapeTypeDroppingZone,
    kIGShapeTypeSingleRock,
    kIGShapeTypeWildGrass,
    kIGShapeTypeOther,
    kIGShapeTypeStoneWall,
}
