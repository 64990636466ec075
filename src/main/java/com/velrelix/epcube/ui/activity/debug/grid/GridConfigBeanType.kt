/*
 * Lists the grid configuration sections, with each constant carrying its display label, such as
 * "Volt-Var", in configName.
 */
package com.velrelix.epcube.ui.activity.debug.grid

enum class GridConfigBeanType(val configName:String)
{
    BackUpType("Backup type"),
    GridStand("Grid Stand"),
    PermitService("Permit Service"),
    NormalRamp("Normal Ramp"),
    SoftStartRamp("Soft-Start Ramp"),
    UnintentionalIsland("Unintentional Island"),
    TripAndRideThrough("Trip And Ride Through"),
    FixPowerFact("Fix Power Fact"),
    ConstantReactivePower("Constant Reactive Power"),
    VoltWatt("Volt-Watt"),
    ActivePowerReactivePower("Active Power Reactive Power"),
    VoltVar("Volt-Var"),
    FreqWatt("Freq-Watt"),
    UninterruptibleBackup("Uninterruptible Backup")
}
