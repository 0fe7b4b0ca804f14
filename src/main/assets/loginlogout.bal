{"views": [
  {"name": "imageview1", "type": "ImageView", "left": 0, "top": 10, "width": 320, "height": 110},
  {"name": "label1", "type": "Label", "left": 10, "top": 130, "width": 150, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "label2", "type": "Label", "left": 10, "top": 190, "width": 150, "height": 50, "text": "Stash2Go badge on my profile page", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "label3", "type": "Label", "left": 10, "top": 250, "width": 150, "height": 50, "text": "Sign in with a Ravelry account", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "button1", "type": "Button", "left": 170, "top": 130, "width": 140, "height": 50, "text": "Logout", "textSize": 14},
  {"name": "togglebutton1", "type": "ToggleButton", "left": 170, "top": 190, "width": 140, "height": 50, "textSize": 14},
  {"name": "button2", "type": "Button", "left": 170, "top": 250, "width": 140, "height": 50, "text": "Login", "textSize": 14}
]}
