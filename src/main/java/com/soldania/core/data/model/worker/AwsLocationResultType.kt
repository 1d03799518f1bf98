/*
 * Lists the three kinds of location result: city, address or country.
 */
package com.soldania.core.data.model.worker

enum class AwsLocationResultType {
    CITY,
    ADDRESS,
    COUNTRY,
}
