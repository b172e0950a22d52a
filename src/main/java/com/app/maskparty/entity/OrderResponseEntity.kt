/*
 * Holds one OrderEntity under the field name order.
 */
package com.app.maskparty.entity

data class OrderResponseEntity(val order: OrderEntity)
