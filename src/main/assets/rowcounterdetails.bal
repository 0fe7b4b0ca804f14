{"views": [
  {"name": "lbltitle", "type": "Label", "left": 0, "top": 0, "width": 96, "height": 50, "text": "Title", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "edittitle", "type": "EditText", "left": 96, "top": 0, "width": 224, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 16, "color": "#FFFFFFFF"},
  {"name": "lblcounter", "type": "Label", "left": 0, "top": 50, "width": 96, "height": 50, "text": "Value", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "editcounter", "type": "EditText", "left": 96, "top": 50, "width": 224, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 16, "color": "#FFFFFFFF"},
  {"name": "chkmaximum", "type": "CheckBox", "left": 0, "top": 100, "width": 320, "height": 50, "text": "at the maximum start again and count the target", "textColor": "#FF212121", "textSize": 14},
  {"name": "lblmaxvalue", "type": "Label", "left": 0, "top": 150, "width": 96, "height": 50, "text": "Maximum", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "editmaxvalue", "type": "EditText", "left": 96, "top": 150, "width": 224, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 16, "color": "#FFFFFFFF"},
  {"name": "lbltarget", "type": "Label", "left": 0, "top": 200, "width": 224, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "btntarget", "type": "Button", "left": 224, "top": 200, "width": 96, "height": 50, "text": "choose", "textSize": 14}
]}
