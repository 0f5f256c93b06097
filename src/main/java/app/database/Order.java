/*
 * Room entity for the order table, one row per order id, holding product, price, currency, region,
 * timestamps, type, a numeric status, a tracked flag and a check counter. OrderDaoImpl binds and
 * reads these fields by column name. Because order is an SQL keyword, every query against the
 * table quotes the name in backticks.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "order")
public class Order {

    /**
     * The primary key must be non-null; OrderDaoImpl finds and updates rows by this value.
     */
    @NonNull
    @ColumnInfo(name = "order_id")
    @PrimaryKey
    public String orderId;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "channel_name")
    public String channelName;

    @ColumnInfo(name = "product_id")
    public String productId;

    @ColumnInfo(name = "product_type")
    public String productType;

    /**
     * Price is held as text rather than a number, so it is stored and returned exactly as given.
     */
    @ColumnInfo(name = "price")
    public String price;

    @ColumnInfo(name = "currency")
    public String currency;

    @ColumnInfo(name = "region")
    public String region;

    @ColumnInfo(name = "create_timestamp")
    public long createTimestamp;     //订单的创建时间

    @ColumnInfo(name = "last_modify_timestamp")
    public long lastModifyTimestamp;

    @ColumnInfo(name = "type")
    public String type;              //订单类型

    /**
     * Status is matched by exact integer comparison in OrderDaoImpl.queryOrdersByStatus.
     */
    @ColumnInfo(name = "status")
    public int status;

    /**
     * Stored as the integer 1 or 0, and read back as true for any non-zero value.
     */
    @ColumnInfo(name = "tracked")
    public boolean tracked;

    @ColumnInfo(name = "check_count")
    public int checkCount;

    @Override
    public String toString() {
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", uid='" + uid + '\'' +
                ", channelName='" + channelName + '\'' +
                ", productId='" + productId + '\'' +
                ", productType='" + productType + '\'' +
                ", price='" + price + '\'' +
                ", currency='" + currency + '\'' +
                ", region='" + region + '\'' +
                ", createTimeStamp=" + createTimestamp +
                ", type='" + type + '\'' +
                ", status=" + status +
                ", tracked=" + tracked +
                ", checkCount=" + checkCount +
                '}';
    }
}
