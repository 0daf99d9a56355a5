/*
 * Enumerates the kinds of map shapes a course renderer can classify, from undefined and
 * out-of-bounds through playing surfaces, hazards and vegetation to built features.
 */
package com.welratix.golf.ui.renderer.models

import androidx.annotation.Keep

/**
 * Keeps the enum from being stripped or renamed by code shrinking, so lookups of its constants by
 * name still match.
 */
@Keep
enum class ShapeType {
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
    kIGShapeTypeStoneWall
}
