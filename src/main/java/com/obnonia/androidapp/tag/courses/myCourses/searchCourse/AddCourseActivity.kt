package com.obnonia.androidapp.tag.courses.myCourses.searchCourse

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welratix.golf.R

/**
 * Finds a course to add: hosts the course search map, which opens the course details and, when
 * a course was set up there, hands the result back and closes this screen.
 */
class AddCourseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_course)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }
}
