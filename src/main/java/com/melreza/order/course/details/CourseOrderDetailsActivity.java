/*
 * A concrete course order details screen whose behaviour all comes from
 * CourseOrderDetailsBaseActivity.
 */
package com.melreza.order.course.details;

public class CourseOrderDetailsActivity extends CourseOrderDetailsBaseActivity {

}
