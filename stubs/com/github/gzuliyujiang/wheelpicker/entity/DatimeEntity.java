// Stand-in for AndroidPicker's DatimeEntity, written for this project.
package com.github.gzuliyujiang.wheelpicker.entity;

public class DatimeEntity {
    private DateEntity date = DateEntity.today();
    private TimeEntity time = TimeEntity.now();

    /** Now, moved by the given number of years. */
    public static DatimeEntity yearOnFuture(int years) {
        DatimeEntity entity = new DatimeEntity();
        entity.date = DateEntity.yearOnFuture(years);
        return entity;
    }

    public DateEntity getDate() { return date; }
    public void setDate(DateEntity date) { this.date = date; }
    public TimeEntity getTime() { return time; }
    public void setTime(TimeEntity time) { this.time = time; }
}
