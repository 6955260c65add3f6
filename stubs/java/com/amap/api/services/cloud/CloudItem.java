// Stand-in for the AMap search SDK (com.amap.api.services.cloud.CloudItem): a cloud-search result; the app only holds the type.
package com.amap.api.services.cloud;

public class CloudItem {
}
