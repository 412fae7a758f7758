package com.lanmevo.remindernote.model

import com.lanmevo.remindernote.Entity.Notes
import java.io.Serializable
import java.util.Date

/** What the reminder dialog opens with: the date, and the note when one is edited. */
class ReminderModel @JvmOverloads constructor(val date: Date?, val notes: Notes? = null) : Serializable
